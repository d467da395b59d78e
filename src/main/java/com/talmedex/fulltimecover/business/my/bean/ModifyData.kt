/*
 * Wraps a single mutable Boolean, so equality and copy involve only that value.
 */
package com.talmedex.fulltimecover.business.my.bean

data class ModifyData(
        /**
         * 返回是否修改成功
         */
    var result : Boolean
)
