package com.veldeno.creepypastareader.v2.model

import com.veldeno.creepypastareader.R

/**
 * This enum it's to simplify the way to manage avatar
 * Este enum es para simplificar la manera en que se manejaran los avatars
 */
enum class Avatar(var drawableId: Int) {
    /**
     * safeValueOf matches these constant names, so renaming one changes which string selects it. A
     * is the fallback.
     */
    A(R.drawable.avatar_1),
    B(R.drawable.avatar_2),
    C(R.drawable.avatar_3),
    D(R.drawable.avatar_4),
    E(R.drawable.avatar_5),
    F(R.drawable.avatar_6),
    G(R.drawable.avatar_7),
    H(R.drawable.avatar_8),
    I(R.drawable.avatar_9)
}
