package usersettings

/** The startup chain's name for the user settings repository (memory, then disk or network). */
typealias UserSettingsRepository = app.settings2.SettingsRepository
