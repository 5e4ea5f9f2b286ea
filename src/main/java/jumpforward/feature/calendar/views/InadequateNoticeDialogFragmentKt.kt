package jumpforward.feature.calendar.views
