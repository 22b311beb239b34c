package app.keys

import app.util.CursorUtil

object SettingKeys {
    // Written by SaveIntPreference under CursorUtil.intKey; the start applies it (-1 when unset).
    val nightMode = CursorUtil.intKey
}
