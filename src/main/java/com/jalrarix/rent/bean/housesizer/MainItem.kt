/*
 * First-level picker option that carries its second-level list and a mutable checked flag.
 */
package com.jalrarix.rent.bean.housesizer

/**
 * 二级选择器的一级条目（区域、地铁线）
 */
class MainItem(val name: String, val id: String, val subList: List<SubItem>) {
    var isChecked = false
}
