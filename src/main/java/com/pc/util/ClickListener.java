package com.pc.util;

/**
 * 点击监听标记接口
 */
public interface ClickListener {
}
