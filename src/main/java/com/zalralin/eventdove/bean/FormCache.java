/*
 * Groups one event's ticket, order number, order status and form-field list in public mutable
 * fields, with no accessors or checks.
 */
package com.zalralin.eventdove.bean;

import com.zalralin.eventdove.widget.form.FormField;

import java.util.List;

public class FormCache {
    public String eventId;
    public String ticketId;
    public String orderNumber;
    public int orderStatus;
    public List<FormField> fields;
}
