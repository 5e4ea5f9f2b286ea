package jumpforward.feature.dordetra.views.assigntickets
