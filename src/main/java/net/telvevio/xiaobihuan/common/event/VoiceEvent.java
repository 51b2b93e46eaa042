/*
 * Event carrying one voice-content string, set once in the constructor.
 */
package net.telvevio.xiaobihuan.common.event;

public class VoiceEvent {
    private String voiceContent;

    public VoiceEvent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getVoiceContent() {
        return voiceContent;
    }
}
