package de.beltelio.app.stubs.api

/** Makes an account of the REST stand-in paid: test code only, as no request of the app can make a user premium. */
fun Store.setPaid(username: String) {
    user(username).paid = true
}
