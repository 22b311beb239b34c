/*
 * Nine sealed classes, each with the same three cases, all pairing a string resource id with a
 * value. The Boolean case holds a true or false value, the Int case an integer, and the Long case
 * a lastUpdated time. A when over any one class needs just these three branches to be exhaustive.
 * The classes share no supertype, so a case of one is never an instance of another.
 */
package app.preferences.jobs

// What the settings screen shows for one stored value: a switch, a list entry, or a time summary.
sealed class BooleanPreferenceValue {
    /**
     * Inside the class, Boolean, Int and Long name the nested cases, so each field type has to be
     * written in full, as kotlin.Int and so on.
     */
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : BooleanPreferenceValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : BooleanPreferenceValue()
    /**
     * Unlike the other two cases, this one calls its value lastUpdated.
     */
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : BooleanPreferenceValue()
}

/**
 * These are the same three cases as above, but under another parent type, so the when checks must
 * name this class's cases.
 */
sealed class IntSettingValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : IntSettingValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : IntSettingValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : IntSettingValue()
}

sealed class BooleanSettingValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : BooleanSettingValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : BooleanSettingValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : BooleanSettingValue()
}

sealed class FlagValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : FlagValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : FlagValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : FlagValue()
}

sealed class IndexValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : IndexValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : IndexValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : IndexValue()
}

/**
 * The Long case here also holds lastUpdated next to its resource id.
 */
sealed class LastUpdatedValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : LastUpdatedValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : LastUpdatedValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : LastUpdatedValue()
}

sealed class RefreshedBooleansValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : RefreshedBooleansValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : RefreshedBooleansValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : RefreshedBooleansValue()
}

sealed class RefreshedIntsValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : RefreshedIntsValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : RefreshedIntsValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : RefreshedIntsValue()
}

/**
 * This is the last of the nine classes, with the same cases and field names as the rest.
 */
sealed class RefreshedLastUpdatedValue {
    data class Boolean(val resId: kotlin.Int, val value: kotlin.Boolean) : RefreshedLastUpdatedValue()
    data class Int(val resId: kotlin.Int, val value: kotlin.Int) : RefreshedLastUpdatedValue()
    data class Long(val resId: kotlin.Int, val lastUpdated: kotlin.Long) : RefreshedLastUpdatedValue()
}
