package jumpforward.feature.evaluationinbox.data.entity
