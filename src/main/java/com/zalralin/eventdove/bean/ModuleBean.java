/*
 * Describes one module of a site: its id, name, icon path, the site it belongs to and a
 * functionType code. The FUNTYPE constants name the known codes; their values are not contiguous
 * (0, 1, 2, 4, 5, 13, 14, 15), so code that switches on them should use the constants and not
 * ranges.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    private String moduleId;
    private String moduleName;
    private String moduleIconPath;
    /**
     * Reads 0 until set, which equals FUNTYPE_DEFAULT, so an unset bean looks like the default
     * type.
     */
    private int functionType;
    private int siteInfoId;

    public static final int FUNTYPE_DEFAULT = 0;
    public static final int FUNTYPE_TIME = 1;
    public static final int FUNTYPE_ADDRESS = 2;
    public static final int FUNTYPE_TICKET = 4;
    public static final int FUNTYPE_DETAIL = 5;
    public static final int FUNTYPE_CONTACT = 13;
    public static final int FUNTYPE_FAVORITES = 14;
    public static final int FUNTYPE_SHARE = 15;

    public int getFunctionType() {
        return functionType;
    }

    public String getModuleIconPath() {
        return moduleIconPath;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSiteInfoId() {
        return siteInfoId;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setModuleIconPath(String moduleIconPath) {
        this.moduleIconPath = moduleIconPath;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSiteInfoId(int siteInfoId) {
        this.siteInfoId = siteInfoId;
    }
}
