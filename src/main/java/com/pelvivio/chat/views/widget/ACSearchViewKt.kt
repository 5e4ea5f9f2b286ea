package com.pelvivio.chat.views.widget
