package com.galravan.unreddit

import android.app.Application

class UnredditApplication : Application()
