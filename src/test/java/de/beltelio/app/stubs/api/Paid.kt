package de.beltelio.app.stubs.api

/** Makes an account of the REST stand-in paid: test code only, as no request of the app can make a user premium. */
fun Store.setPaid(username: String) {
    user(username).paid = true
}

/** Pauses an account's subscription, as the store does outside the app: test code only. */
fun Store.setPaused(username: String) {
    user(username).paused = true
}

/** Leaves an account's plans unmigrated, as an account of the app's earlier version stands: test code only. */
fun Store.setPlansNotMigrated(username: String) {
    user(username).profile.put("plansMigrated", false)
}
