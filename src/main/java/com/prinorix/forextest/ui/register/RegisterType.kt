/*
 * Registration variants, each paired with a fixed integer from 0 to 3.
 */
package com.prinorix.forextest.ui.register

enum class RegisterType(val value: Int) {
    DEFAULT(0),
    DEMO(1),
    NDB(2),
    EDUCATION_EMAIL(3)
}
