/*
 * A BaseBean typed with itself that adds no fields or methods.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class ResultSendVerifyCode extends BaseBean<ResultSendVerifyCode> {
}
