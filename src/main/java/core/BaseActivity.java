package core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Базовая активити приложения.
 */
public class BaseActivity extends AppCompatActivity {
}
