package com.daltetia.audiolibrary.inter;

public interface CurrentPosInterface {
    /** x: how many columns of wave the recording has drawn so far. */
    void onCurrentPosChanged(float x);
}
