package com.zy.gamapp.ui.voiceroom

import androidx.lifecycle.ViewModel

/** The voice-party screens' view model. */
class VoicePartyViewModel : ViewModel()
