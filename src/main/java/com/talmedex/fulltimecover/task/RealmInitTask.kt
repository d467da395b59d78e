/*
 * Startup task that initializes Realm and sets the default configuration to the coverDraft.realm
 * file at schema version 1. The configuration includes a migration for files from older versions.
 * isAsync returns false.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.launch.task.InitTask
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration

class RealmInitTask : InitTask() {
    private var migration = RealmMigration { realm, oldVersion, newVersion ->
        migrate(realm, oldVersion, newVersion)
    }

    private fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // DynamicRealm exposes an editable schema
        if (oldVersion == 0L) {
            schema.get("DraftDataBean")!!
                    .addField("saveTime", Long::class.javaObjectType)
        }
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun run() {
        Realm.init(AppContext.application)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("coverDraft.realm")
                .schemaVersion(1)
                .migration(migration)
                .build())
    }
}
