package com.galravan.unreddit.data.model

import instance.InstanceType
import java.io.Serializable

/** A server to read from: its kind and its instance (host); Serializable so that navigation arguments carry it. */
data class Service(
  @JvmField val instanceType: InstanceType,
  @JvmField val instance: String,
) : Serializable
