package com.beltelio.database.migrations

import androidx.room.migration.AutoMigrationSpec

// A specification object to indicate additional information about auto migration case
internal class MigrationSpec12_13 : AutoMigrationSpec
