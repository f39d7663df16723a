/*
 * Chains the two migrations with flatMap, so the modules migration starts only after the account
 * migration emits; an error from the account step skips it and reaches the subscriber.
 */
package migration

import android.content.Context
import io.reactivex.Observable

/**
 * The startup chain's migration step: the account migration runs first, then the modules
 * migration; emits true only when both succeeded.
 */
class MigrationService(
    private val context: Context,
    private val accountMigration: AccountMigration,
    private val migrationModules: MigrationModules
) {

    fun migrate(): Observable<Boolean> =
        accountMigration.migrate()
            .flatMap { accountDone -> migrationModules.migrate().map { accountDone && it } }
}
