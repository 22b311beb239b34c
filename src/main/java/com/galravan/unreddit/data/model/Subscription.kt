package com.galravan.unreddit.data.model

import instance.InstanceType

/** A community a profile follows on one service instance. */
data class Subscription(
  @JvmField val name: String,
  @JvmField val time: Long,
  @JvmField val icon: String?,
  @JvmField val service: InstanceType,
  @JvmField val instance: String,
  @JvmField val profileId: Int,
)
