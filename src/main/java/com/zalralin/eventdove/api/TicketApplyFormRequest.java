/*
 * Fetches the application form for one ticket of an event. The reply carries the apply status,
 * made of an order number and a status code, and the list of form fields to display. doRequest
 * checks errorCode, reads applyStatus, then turns each mobileFieldList entry into a FormField. The
 * getters return null or 0 until doRequest has run.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.widget.form.FormField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketApplyFormRequest extends ApiTask {

	private List<NameValuePair> params;
	private List<FormField> fields;
	private int status;
	private String orderNum;


	public TicketApplyFormRequest(String serverUrl, String eventId, String ticketId) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("eventId", eventId));
		params.add(new BasicNameValuePair("ticketId", ticketId));	
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
	}
	
	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");					
		checkErrorCode(errorCode);

		JSONObject mainObject = responseObject.getJSONObject("returnObject");		
		// applyStatus must be an object holding both orderNum and status. A missing one throws
		// before any field is read.
		JSONObject statusJsonObject = mainObject.getJSONObject("applyStatus");
		orderNum = statusJsonObject.getString("orderNum");
		status = statusJsonObject.getInt("status");
		
		JSONArray jsonArray = mainObject.getJSONArray("mobileFieldList");
		int sizeFields = jsonArray.length();
		fields = new ArrayList<FormField>(sizeFields);
		// Fields are appended in array order. The sort value is stored but not applied here.
		for (int i = 0; i < sizeFields; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			FormField formField = new FormField();
			formField.setFieldName(jsonObject.getString("fieldName"));
			// The short casts on fieldType, formType, required and sort keep only the low 16 bits,
			// so 70000 would become 4464 (70000 − 65536).
			formField.setFieldType((short)jsonObject.getInt("fieldType"));
			formField.setFormFieldId(jsonObject.getString("formFieldId"));
			formField.setFormType((short)jsonObject.getInt("formType"));
			// maxLength is kept as a full int.
			formField.setMaxLength(jsonObject.getInt("maxLength"));
			formField.setRequired((short)jsonObject.getInt("required"));
			formField.setShowName(jsonObject.getString("showName"));
			// getString gives text even for a numeric showValue.
			formField.setShowValue(jsonObject.getString("showValue"));
			formField.setSort((short)jsonObject.getInt("sort"));
			// The pattern is stored as text; it is not compiled or tested here.
			formField.setValidateRegexp(jsonObject.getString("validateRegexp"));
			
			fields.add(formField);
		}		
	}

	public List<FormField> getFields() {
		return fields;
	}

	public int getStatus() {
		return status;
	}

	public String getOrderNum() {
		return orderNum;
	}


}
