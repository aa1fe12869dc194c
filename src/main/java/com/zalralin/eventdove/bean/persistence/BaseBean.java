package com.zalralin.eventdove.bean.persistence;

import java.io.Serializable;

/**
 * Common base of the persisted beans.
 */
public class BaseBean implements Serializable {

}
