package com.jalrarix.rent.bean.housesizer

/**
 * 二级选择器选中的一项
 */
class SelectedItem(val description: String, val childText: String, val parentId: String, val parentPosition: Int, val subId: String, val subPosition: Int)
