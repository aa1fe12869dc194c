/*
 * A plain holder, filled through its setters, that hands its values to form-building code through
 * the FormItem getters, so that code needs no knowledge of the server's field names. The getters
 * return the stored values unchanged, with the short fields widened to int. They neither validate
 * nor default the values, so a field the server left out stays null or 0.
 */
package com.zalralin.eventdove.widget.form;

/**
 * A field of a ticket apply form as the server sends it (mobileFieldList). fieldType is the input
 * type, showName the label, showValue the comma-separated options, validateRegexp the pattern, and
 * the value is submitted under fieldName.
 */
public class FormField implements FormItem {

	private String fieldName;
	private short fieldType;
	private String formFieldId;
	private short formType;
	private int maxLength;
	private short required;
	private String showName;
	private String showValue;
	private short sort;
	private String validateRegexp;

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldType(short fieldType) {
		this.fieldType = fieldType;
	}

	public void setFormFieldId(String formFieldId) {
		this.formFieldId = formFieldId;
	}

	public void setFormType(short formType) {
		this.formType = formType;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setRequired(short required) {
		this.required = required;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	public void setSort(short sort) {
		this.sort = sort;
	}

	public void setValidateRegexp(String validateRegexp) {
		this.validateRegexp = validateRegexp;
	}

	@Override
	public int getType() {
		// A short widens to int with the same value, so a fieldType of 3 is returned as 3; no
		// mapping is applied.
		return fieldType;
	}

	@Override
	public int getRequired() {
		return required;
	}

	@Override
	public String getLabel() {
		return showName;
	}

	@Override
	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public String getPattern() {
		return validateRegexp;
	}

	@Override
	public String getOptions() {
		return showValue;
	}

	@Override
	public String getKey() {
		return fieldName;
	}
}
