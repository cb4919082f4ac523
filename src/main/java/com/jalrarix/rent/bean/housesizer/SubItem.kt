/*
 * Second-level picker option with a name, an id and a mutable checked flag.
 */
package com.jalrarix.rent.bean.housesizer

/**
 * 二级选择器的二级条目（板块、站点），第0项为"不限"
 */
class SubItem(val name: String, val id: String) {
    var isChecked = false
}
