package com.galravan.unreddit.data.model

import instance.InstanceType

/** A server to read from: its kind and its instance (host). */
data class Service(
  @JvmField val instanceType: InstanceType,
  @JvmField val instance: String,
)
