package com.sendbird.android.auth.handler
