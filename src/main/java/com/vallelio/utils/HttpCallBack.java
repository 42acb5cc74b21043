/*
 * Callback that receives each progress or error result as a fastjson object.
 */
package com.vallelio.utils;

import com.alibaba.fastjson.JSONObject;

public interface HttpCallBack {
  void result(JSONObject jsonObject);
}
