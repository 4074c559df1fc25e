/*
 * Generic list response: a Status code plus the items.
 */
package com.norbefen.base;

import java.util.List;

public class BaseListModel<T> {

    public int Status;

    public List<T> data;
}
