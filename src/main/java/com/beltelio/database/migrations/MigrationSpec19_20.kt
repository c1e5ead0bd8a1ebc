package com.beltelio.database.migrations

import androidx.room.migration.AutoMigrationSpec

// A specification object to indicate additional information about auto migration case
internal class MigrationSpec19_20 : AutoMigrationSpec
