/*
 * Order list response: BaseBean typed with a list of OrderItem.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class OrderListModel extends BaseBean<List<OrderItem>> {
}
