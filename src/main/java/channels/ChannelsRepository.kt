package channels

/** The startup chain's name for the channel settings repository (cache, database, network). */
typealias ChannelsRepository = app.channels.data.ChannelRepository
