/*
 * Contact record with a name, an email and a cellphone number stored as plain Strings without
 * validation, plus whatever it inherits from BaseBean.
 */
package com.zalralin.eventdove.bean.persistence;

/**
 * 联系人实体类
 * 
 */
public class ContactBean extends BaseBean {

	private String contactName;
	private String email;
	private String cellphone;

	public String getCellphone() {
		return cellphone;
	}

	public String getContactName() {
		return contactName;
	}

	public String getEmail() {
		return email;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
