/*
 * A singleton function object that gives a RelatedToEntity's getName as its display text.
 */
package app.assignment

import jumpforward.feature.workflow.data.entity.RelatedToEntity

/**
 * Map Name property
 */
internal object RelatedNameMapper : (RelatedToEntity) -> CharSequence {
    override fun invoke(item: RelatedToEntity): CharSequence {
        return item.getName()
    }
}
