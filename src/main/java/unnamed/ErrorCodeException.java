package unnamed;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
    
    public final int errorCode;
    
    // The given code is not used; the code is always 6001.
    public ErrorCodeException(Throwable cause, int errorCode) {
        // The cause is kept for getCause and stack traces.
        super(cause);
        this.errorCode = 6001;
    }
    
}
