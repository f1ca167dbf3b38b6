// The window shadow: the texture (Processing's "texture"), softened by u_blur pixels.
#ifdef GL_ES
precision mediump float;
#endif

uniform sampler2D texture;
uniform vec2 u_resolution;
uniform float u_blur;

varying vec4 vertColor;
varying vec4 vertTexCoord;

void main() {
    vec2 step = vec2(u_blur) / u_resolution;
    vec4 sum = texture2D(texture, vertTexCoord.st)
            + texture2D(texture, vertTexCoord.st + vec2(step.x, 0.0))
            + texture2D(texture, vertTexCoord.st - vec2(step.x, 0.0))
            + texture2D(texture, vertTexCoord.st + vec2(0.0, step.y))
            + texture2D(texture, vertTexCoord.st - vec2(0.0, step.y));
    gl_FragColor = sum / 5.0 * vertColor;
}
