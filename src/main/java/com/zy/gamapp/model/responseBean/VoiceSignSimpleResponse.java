/*
 * Carries a list of voice-sign samples, each pairing words with a GIF URL, inside the BaseResponse
 * envelope typed with this class. Nothing is checked, so samples is null, not empty, until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class VoiceSignSimpleResponse extends BaseResponse<VoiceSignSimpleResponse> {
    private List<VoiceSignSimpleResponse.VoiceSignSimple> samples;

    public List<VoiceSignSimpleResponse.VoiceSignSimple> getSamples() {
        return samples;
    }

    public void setSamples(List<VoiceSignSimpleResponse.VoiceSignSimple> samples) {
        this.samples = samples;
    }

    /**
     * A single sample; both of its strings stay null until set.
     */
    public static class VoiceSignSimple {
        private String words;
        private String gifUrl;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }
    }
}
