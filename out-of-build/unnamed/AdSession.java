/*
 * Tracks one ad measurement session. The constructor picks a web-view agent for HTML or JavaScript
 * content and a native agent otherwise, initializes it, registers the session with the shared
 * SessionRegistry and only then passes it the owner configuration. The started and finished flags
 * make start and finish each run once. After finish, the view reference and obstructions are
 * cleared, the agent is destroyed and set to null, and later view or obstruction registrations are
 * ignored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

public final class AdSession extends AdContent {
    public final String sessionId;
    public final ObstructionRegistry overlays;
    public ViewReference viewRef;
    public SessionAgent sessionAgent;
    public boolean started;
    public boolean finished;
    public final ContentFormatHolder adConfiguration;

    public AdSession(SessionConfiguration owner, ContentFormatHolder holder, String id) {
        this.overlays = new ObstructionRegistry();
        this.started = false;
        this.finished = false;

        this.adConfiguration = holder;
        this.sessionId = id;
        // Creates viewRef before anything reads it, so getView and finish never dereference a null
        // field even if no view is ever registered.
        setView(null);
        if (holder.getContentType() == ContentType.HTML || holder.getContentType() == ContentType.JAVASCRIPT) {
            this.sessionAgent = new WebViewSessionAgent(id, holder.getWebView());
        } else {
            this.sessionAgent = new NativeSessionAgent(id, holder.getVerificationScripts(), null);
        }

        this.sessionAgent.initialize();
        SessionRegistry.getInstance().onSessionCreated(this);
        this.sessionAgent.setConfiguration(owner);
    }

    @Override
    public final void registerFriendlyObstruction(View view, ObstructionPurpose reason, @Nullable String description) {
        if (finished) return;
        overlays.add(view, reason, description);
    }


    @Override
    public final void registerView(View view) {
        if (finished) return;
        // The comparison is by identity, so registering the same view again skips both the agent
        // notification and the sweep of other sessions.
        if (getView() == view) return;

        setView(view);
        sessionAgent.onViewChanged();
        Collection<AdSession> collection = SessionRegistry.getInstance().getSessions();
        if (collection != null && !collection.isEmpty()) {
            for (AdSession session : collection) {
                // Any other registered session holding this exact view object has its reference
                // cleared, so the view is attached to only the newest session that registered it.
                if (session != this && session.getView() == view) {
                    session.viewRef.clear();
                }
            }
        }
    }

    @Override
    public final void start() {
        if (started) return;

        started = true;

        SessionRegistry.getInstance().onSessionStarted(this);

        // The current volume and app state are pushed before the agent starts, so it begins with
        // up-to-date values.
        float volume = AudioState.getInstance().getVolume();
        sessionAgent.setVolume(volume);
        sessionAgent.setAppState(AppStateTracker.getInstance().getState());
        sessionAgent.start(this, adConfiguration);

    }

    @Override
    public final void finish() {
        if (finished) return;

        viewRef.clear();
        if (!finished) {
            overlays.clear();
        }

        finished = true;

        sessionAgent.finish();
        SessionRegistry.getInstance().onSessionFinished(this);
        sessionAgent.destroy();
        // After finish, getAgent returns null.
        sessionAgent = null;
    }

    public final View getView() {
        return (View) viewRef.get();
    }

    public final SessionAgent getAgent() {
        return sessionAgent;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final List getOverlays() {
        return overlays.getObstructions();
    }

    /**
     * False before start and false again after finish.
     */
    public final boolean isActive() {
        return started && !finished;
    }

    public final void setView(View v) {
        viewRef = new ViewReference(v);
    }
}
