/*
 * Keeps a fixed long id and two observable holders, one for the id and one for a
 * WorkflowRecipientType. Nothing is set at construction. Observers see values only after postId
 * copies the id, or after postOthersType or postEvaluationType sets the type.
 */
package qualaza;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;
import app.base.MutableLiveValue;

import workflow.WorkflowFeatureApi.WorkflowRecipientType;

public final class ProspectEvaluationViewModel extends ViewModel {
    private final long id;

    public final long getId() {
        return this.id;
    }

    @NotNull
    private final MutableLiveValue<Long> idLiveData;

    @NotNull
    private final MutableLiveValue<WorkflowRecipientType> typeLiveData;

    /**
     * This and postEvaluationType write the same holder, so the later call replaces the earlier
     * value.
     */
    public final void postOthersType() {
        this.typeLiveData.setValue(WorkflowRecipientType.Others);
    }

    /**
     * Republishes the constructor's id; the id itself never changes after construction.
     */
    public final void postId() {
        this.idLiveData.setValue(this.id);
    }

    public final void postEvaluationType() {
        this.typeLiveData.setValue(WorkflowRecipientType.Evaluation);
    }

    @NotNull
    public final MutableLiveValue<Long> getIdLiveData() {
        return this.idLiveData;
    }

    @NotNull
    public final MutableLiveValue<WorkflowRecipientType> getTypeLiveData() {
        return this.typeLiveData;
    }

    /**
     * Both holders start without any value being set.
     */
    public ProspectEvaluationViewModel(long id) {
        super();
        this.id = id;
        this.idLiveData = new MutableLiveValue<>();
        this.typeLiveData = new MutableLiveValue<>();
    }
}
