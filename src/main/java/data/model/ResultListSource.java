package data.model;

import java.util.List;

import kotlin.Triple;

/**
 * Editable item whose value is a list of lists of (T, String, Boolean) triples.
 */
public interface ResultListSource<T> extends EditableItem<List<? extends List<? extends Triple<? extends T, ? extends String, ? extends Boolean>>>> {

    /**
     * EditableItem's default members, where the Kotlin views that implement this interface
     * (MailingFilterView, SportEventFilterView, SkillEvalFilterView) call them.
     */
    final class DefaultImpls {
        public static <T> String getText(ResultListSource<T> item) { return EditableItem.DefaultImpls.getText(item); }
        public static <T> void setText(ResultListSource<T> item, String value) { EditableItem.DefaultImpls.setText(item, value); }
        public static <T> void showText(ResultListSource<T> item, String value) { EditableItem.DefaultImpls.showText(item, value); }
    }
}
