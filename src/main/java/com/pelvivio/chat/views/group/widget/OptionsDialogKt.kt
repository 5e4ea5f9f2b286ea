package com.pelvivio.chat.views.group.widget
