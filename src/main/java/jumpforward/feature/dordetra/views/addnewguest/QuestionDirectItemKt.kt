package jumpforward.feature.dordetra.views.addnewguest
