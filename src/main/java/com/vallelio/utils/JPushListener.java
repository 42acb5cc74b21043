/*
 * Single-method callback interface that takes the string of a clicked message.
 */
package com.vallelio.utils;

public  interface  JPushListener{
  void whenClickMessage(String str);
}
