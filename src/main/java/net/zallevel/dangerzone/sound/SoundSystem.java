package net.zallevel.dangerzone.sound;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.zallevel.dangerzone.client.ReadMyFuckingFile;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.utils.DZ2Crash;

import org.lwjgl.openal.AL;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.openal.SoundStore;

/**
 * Wraps the Slick2D SoundStore. Sounds are kept by name, OGG files count as music and WAV files as
 * sound effects.
 */
public class SoundSystem {
    // Sound storage using Slick2D Audio
    private final Map<String, Audio> sounds = new HashMap<>();
    /**
     * True for OGG entries. playSFX refuses these names, and playMusic accepts any loaded name.
     */
    private final Map<String, Boolean> isMusicMap = new HashMap<>();
    
    // Sound management
    private final Map<String, Audio> activeSounds = new HashMap<>();
    /**
     * The last music started. While it is playing, playMusic ignores every new request.
     */
    private Audio currentMusic;
    
    // Audio system initialization state
    private boolean audioFunctional = false;
    
    // Resource reading
    private static ReadMyFuckingFile rmff = new ReadMyFuckingFile();
    
    public SoundSystem() {
        // If init fails, audioFunctional stays false. Every later load or play then only logs and
        // returns.
        init();
    }

    /**
     * Initializes the Slick2D audio system
     */
    private void init() {
        try {
            // Initialize Slick2D SoundStore
            SoundStore.get().init();
            
            // Check if audio is functional
            audioFunctional = SoundStore.get().soundWorks();
            
            if (audioFunctional) {
            	if (ToyBox.DEBUG_PRINTS)
            		System.out.println("Slick2D sound system initialized successfully");
            } else {
                System.err.println("Slick2D sound system not functional");
            }
        } catch (Exception e) {
            System.err.println("Failed to initialize Slick2D audio: " + e.getMessage());
            // The failure is reported, but construction continues with audio disabled.
            DZ2Crash.crashReport(e);
            audioFunctional = false;
        }
    }
    
    /**
     * Loads a sound file and stores it with the given name.
     * Supports WAV and OGG files.
     * 
     * @param name The name to identify this sound
     * @param filePath The path to the sound file (with extension)
     * @return True if successfully loaded, false otherwise
     */
    public boolean loadSound(String name, String filePath) {
        if (!audioFunctional) {
            System.err.println("Cannot load sound: Slick2D audio system not functional");
            return false;
        }
        
        // Determine file format from extension
        String format = getFileExtension(filePath).toLowerCase();
        
        // The check is case-insensitive, so "Theme.OGG" gives "ogg". A path with no extension
        // gives "" and is rejected.
        if (!format.equals("wav") && !format.equals("ogg")) {
        	if (ToyBox.DEBUG_PRINTS)
        		System.err.println("Unsupported file format: " + format);
            return false;
        }
        
        // Load sound data using Slick2D AudioLoader
        Audio audio = loadSlickSound(name, filePath, format);
        if (audio == null) {
            return false;
        }
        
        // Store the sound
        sounds.put(name, audio);
        // Loading the same name again replaces both its Audio and its music flag.
        isMusicMap.put(name, format.equals("ogg")); // OGG files are considered music
        if (ToyBox.DEBUG_PRINTS)
        	System.out.println(filePath + " -> " + name);
        return true;
    }
    
    /**
     * Loads sound data using Slick2D AudioLoader
     */
    @SuppressWarnings("resource")
	private Audio loadSlickSound(String name, String filePath, String format) {
        try {
            Audio audio;
            
            // Convert format to uppercase for Slick2D AudioLoader
            String audioFormat = format.toUpperCase();
            
            // A WAV stream is wrapped in a BufferedInputStream, while OGG streams go to the loader
            // as they are.
            if (format.equals("wav")) {
            	InputStream is = rmff.readMyFuckingFile(filePath);

                if (is == null) {
                    System.err.println("Resource not found: " + filePath);
                    return null;
                }
                
                InputStream bufferedIn = new BufferedInputStream(is);
                audio = AudioLoader.getAudio(audioFormat, bufferedIn);
                bufferedIn.close();
            } else {
                // Open file stream for other formats
                InputStream inputStream = rmff.readMyFuckingFile(filePath);
                
                if (inputStream != null) {
                    audio = AudioLoader.getAudio(audioFormat, inputStream);
                    inputStream.close();
                } else {
                    System.err.println("Resource not found: " + filePath);
                    return null;
                }
            }
            
            return audio;
        } catch (Exception e) {
            System.err.println("Error loading " + format.toUpperCase() + " file: " + filePath);
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Get the file extension from a file path
     */
    private String getFileExtension(String filePath) {
        // Only the last dot in the file name counts, so dots in directories are ignored:
        // "sfx/boom.v2.wav" gives "wav".
        String filename = new File(filePath).getName();
        int dotIndex = filename.lastIndexOf('.');
        return (dotIndex == -1) ? "" : filename.substring(dotIndex + 1);
    }
    
    /**
     * Plays a sound effect.
     * SFX can overlap with other sounds and with music.
     * 
     * @param name The name of the sound to play
     */
    public void playSFX(String name) {
        playSFX(name, 1.0f, 1.0f);
    }
    
    /**
     * Plays a sound effect with pitch control.
     * SFX can overlap with other sounds and with music.
     * 
     * @param name The name of the sound to play
     * @param pitch The pitch multiplier (0.5 to 2.0)
     */
    public void playSFX(String name, float pitch) {
        playSFX(name, pitch, 1.0f);
    }
    
    /**
     * Plays a sound effect with pitch and volume control.
     * SFX can overlap with other sounds and with music.
     * 
     * @param name The name of the sound to play
     * @param pitch The pitch multiplier (0.5 to 2.0)
     * @param volume The volume multiplier (0.0 to 1.0)
     */
    public void playSFX(String name, float pitch, float volume) {
        if (!audioFunctional) {
            System.err.println("Cannot play sound: " + name + " - Slick2D audio system not functional");
            return;
        }
        
        Audio sound = sounds.get(name);
        // An unknown name falls back to "DZ2:Warning". If that is missing too, the play call in
        // the try block fails and is only logged.
        if (sound == null) {
            System.err.println("Sound not found: " + name);
            // The name is reassigned so the music check and later logs refer to the fallback
            // sound.
            name = "DZ2:Warning";
            sound = sounds.get(name);
        }
        
        // Check if it's actually music
        Boolean isMusic = isMusicMap.get(name);
        if (isMusic != null && isMusic) {
            System.err.println("Use playMusic for music files: " + name);
            return;
        }
        
        // Validate pitch value
        if (pitch < 0.5f || pitch > 2.0f) {
            System.err.println("Pitch value out of range (0.5-2.0): " + pitch);
            return;
        }
        
        // Validate volume value
        if (volume < 0.0f || volume > 1.0f) {
            System.err.println("Volume value out of range (0.0-1.0): " + volume);
            return;
        }
        
        try {
        	// Play as sound effect - doesn't interrupt music
        	sound.playAsSoundEffect(pitch, volume, false);
        	 
            // Track active sound, one entry per name
            activeSounds.put(name, sound);
        } catch (Exception e) {
            System.err.println("Error playing sound: " + name + " - " + e.getMessage());
        }
    }
    
    /**
     * Plays background music with pitch and volume control.
     * Only one music file can play at a time.
     * 
     * @param name The name of the music to play
     * @param pitch The pitch multiplier (0.5 to 2.0)
     * @param volume The volume multiplier (0.0 to 1.0)
     * @param loop Whether to loop the music
     */
    public void playMusic(String name, float pitch, float volume, boolean loop) {
        if (!audioFunctional) {
            System.err.println("Cannot play music: " + name + " - Slick2D audio system not functional");
            return;
        }
        
        Audio music = sounds.get(name);
        if (music == null) {
            System.err.println("Music not found: " + name);
            return;
        }
        
        // Validate pitch value
        if (pitch < 0.5f || pitch > 2.0f) {
            System.err.println("Pitch value out of range (0.5-2.0): " + pitch);
            return;
        }
        
        // Validate volume value
        if (volume < 0.0f || volume > 1.0f) {
            System.err.println("Volume value out of range (0.0-1.0): " + volume);
            return;
        }
        
        try {
			// This check comes after validation. A request made while music plays is dropped, not
			// queued.
			if (currentMusic != null && currentMusic.isPlaying()) {
                return;
            }
			
            // Play as music
            music.playAsMusic(pitch, volume, loop);
            // Blocks the calling thread for 100 ms so playback can start before isPlaying is
            // checked.
            Thread.sleep(100);
            if (!music.isPlaying())
            	System.err.println("Music " + name + " failed to start playing.");
            // Set even when the start check failed, so a later call is not blocked by a track that
            // never played.
            currentMusic = music;
            
            // Track active sound, one entry per name
            activeSounds.put(name, music);
        } catch (Exception e) {
            System.err.println("Error playing music: " + name + " - " + e.getMessage());
        }
    }
    
    /**
     * Cleans up all sound resources
     */
    public void destroy() {
        // Stop current music
        if (currentMusic != null && currentMusic.isPlaying()) {
            // Teardown order: stop music and sounds, clear the maps and SoundStore, and destroy
            // the OpenAL context last, after everything that still uses it.
            try {
                currentMusic.stop();
            } catch (Exception e) {
                System.err.println("Error stopping current music: " + e.getMessage());
            }
            currentMusic = null;
        }
        
        // Stop all active sounds
        for (Audio sound : activeSounds.values()) {
            try {
                if (sound.isPlaying()) {
                    sound.stop();
                }
            } catch (Exception e) {
                System.err.println("Error stopping sound: " + e.getMessage());
            }
        }
        activeSounds.clear();
        
        // Clear sound storage
        sounds.clear();
        // audioFunctional stays true after this, so later plays log "not found" instead of "not
        // functional".
        isMusicMap.clear();
        
        // Properly destroy OpenAL context and SoundStore
        try {
            SoundStore.get().clear(); // This cleans up all loaded sounds
        } catch (Exception e) {
            System.err.println("Error cleaning up SoundStore: " + e.getMessage());
        }
        
        // Destroy OpenAL context
        try {
            // The context is destroyed only if one exists, which allows destroy to run when AL was
            // never created.
            if (AL.isCreated()) {
                AL.destroy();
            	if (ToyBox.DEBUG_PRINTS)
            	    System.out.println("OpenAL context destroyed");
            }
        } catch (Exception e) {
            System.err.println("Error destroying OpenAL context: " + e.getMessage());
        }
    }
    
    /**
     * Returns whether the audio system is functional
     * 
     * @return true if audio system is working
     */
    public boolean isAudioFunctional() {
        return audioFunctional;
    }
}
