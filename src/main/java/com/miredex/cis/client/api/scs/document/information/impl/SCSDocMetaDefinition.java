/*
 * Holds one metadata field definition as named properties: its caption, type, default value,
 * order, option-list settings and enabled, required and searchable flags. Each accessor reads or
 * writes a single key through the inherited property methods, so the object keeps no state of its
 * own beyond that property store. Boolean flags are written with setBooleanIntProperty rather than
 * setProperty. The name can be read but has no setter here.
 */
package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSDocMetaDefinition extends SCSPropertiesObject implements ISCSDocMetaDefinition {

	public final static ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.information.resources.docmetadefinition");

	/**
	 * Lets the superclass fill the list first, then inserts this class's bundle at index 0, so it
	 * comes ahead of every bundle the superclasses added.
	 */
	protected List _getBundleList(List bundleList) {
		bundleList = super._getBundleList(bundleList);

		bundleList.add(0,s_res);
		return bundleList;
	}

	public String getCaption() {
		return getStringProperty("caption");
	}

	public void setCaption(String caption) {
		setProperty("caption", caption);
	}

	public String getDefaultValue() {
		return getStringProperty("defaultValue");
	}

	public void setDefaultValue(String defaultValue) {
		setProperty("defaultValue", defaultValue);
	}

	public boolean isEnabled() {
		// Passes true as the default, as isRequired and isSearchable also do, while isOptionList
		// passes false.
		return getBooleanProperty("enabled", true);
	}

	public void setEnabled(boolean enabled) {
		setBooleanIntProperty("enabled", enabled);
	}

	public String getName() {
		return getStringProperty("name");
	}

	public boolean isRequired() {
		return getBooleanProperty("required", true);
	}

	public void setRequired(boolean required) {
		setBooleanIntProperty("required", required);
	}

	public boolean isSearchable() {
		return getBooleanProperty("searchable", true);
	}

	public void setSearchable(boolean searchable) {
		setBooleanIntProperty("searchable", searchable);
	}

	public boolean isOptionList() {
		return getBooleanProperty("optionList", false);
	}

	public void setOptionList(boolean isOptionList) {
		setBooleanIntProperty("optionList", isOptionList);
	}

	public String getOptionListKey() {
		return getStringProperty("optionListKey");
	}

	public void setOptionListKey(String optionListKey) {
		setProperty("optionListKey", optionListKey);
	}

	public String getOptionListType() {
		return getStringProperty("optionListType");
	}

	public void setOptionListType(String optionListType) {
		setProperty("optionListType", optionListType);
	}

	public int getOrder() {
		return getIntProperty("order", 0);
	}
	
	public void setOrder(int order) {
	    // The int is boxed into an Integer before it is stored, and getOrder passes 0 as its
	    // default.
	    setProperty("order", new Integer(order));
	}

	public String getType() {
		return getStringProperty("type");
	}

	public void setType(String type) {
		setProperty("type", type);
	}
}
