package app.preferences.jobs

// What the settings screen shows for one stored value: a switch, a list entry, or a time summary.
sealed class Flow0 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow0()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow0()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow0()
}

sealed class Flow1 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow1()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow1()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow1()
}

sealed class Flow2 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow2()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow2()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow2()
}

sealed class Flow3 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow3()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow3()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow3()
}

sealed class Flow4 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow4()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow4()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow4()
}

sealed class Flow5 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow5()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow5()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow5()
}

sealed class Flow6 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow6()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow6()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow6()
}

sealed class Flow7 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow7()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow7()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow7()
}

sealed class Flow8 {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : Flow8()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : Flow8()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : Flow8()
}
