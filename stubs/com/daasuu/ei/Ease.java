// Replacement for EasingInterpolator 1.0.0 (ShineButton's dependency, not served): the easing curves ShineButton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
