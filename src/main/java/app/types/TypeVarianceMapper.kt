/*
 * Maps ChannelMapper variance constants onto TypeVariance; JvmName lets Java call it as
 * TypeVarianceMapper.mapVariance(mapper).
 */
@file:JvmName("TypeVarianceMapper")

package app.types

import typesys.factories.ChannelMapper

fun ChannelMapper.mapVariance(): TypeVariance = when (this) {
    ChannelMapper.INVARIANT -> TypeVariance.INV
    ChannelMapper.IN_VARIANCE -> TypeVariance.IN
    ChannelMapper.OUT_VARIANCE -> TypeVariance.OUT
}
